// Stand-in for the Google Mobile Ads SDK's reward (RewardItem): an amount and a type.
package adsdk;

public final class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
