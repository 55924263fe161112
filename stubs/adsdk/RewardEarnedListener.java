// Stand-in for the Google Mobile Ads SDK's reward listener (OnUserEarnedRewardListener).
package adsdk;

public interface RewardEarnedListener {
    void onUserEarnedReward(RewardItem reward);
}
