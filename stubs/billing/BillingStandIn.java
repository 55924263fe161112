// Stand-in for the store's billing (purchase of the premium version): unpaid unless a test's own call sets it paid.
package billing;

public final class BillingStandIn {
    private static boolean purchased;

    public static boolean isPurchased() {
        return purchased;
    }

    /**
     * Only tests call this.
     */
    public static void setPurchased(boolean value) {
        purchased = value;
    }
}
