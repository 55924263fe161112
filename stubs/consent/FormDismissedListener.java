// Stand-in for the User Messaging Platform's consent-form dismissed listener (ConsentForm.OnConsentFormDismissedListener).
package consent;

public interface FormDismissedListener {
    void onFormDismissed();
}
