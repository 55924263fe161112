package app.listeners;

import android.app.Activity;
import android.util.Log;

import com.garnonia.stardatefree.R;

import adsdk.RewardEarnedListener;
import adsdk.RewardItem;
import prefs.PrefUtils;

/**
 * Receives the reward of the rewarded ad shown by "suspend ads" and stores its amount and the time
 * it was received. BaseActivity skips interstitials while that reward is younger than 4 hours, and
 * the About-ads page offers a new rewarded ad only while no amount is stored.
 */
public class RewardListener implements RewardEarnedListener {

    public final int kind;
    public final Activity activity;

    public RewardListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        int amount = reward.getAmount();
        long receivedTime = System.currentTimeMillis();
        Log.i("RewardListener", "onUserEarnedReward: amount " + amount + " at " + receivedTime);
        PrefUtils.putInt(amount, this.activity, this.activity.getString(R.string.ad_reward_amount_key));
        PrefUtils.setLong(this.activity, this.activity.getString(R.string.ad_reward_received_time_key), receivedTime);
    }
}
