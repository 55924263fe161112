// Stand-in for the User Messaging Platform's consent-form load success listener (OnConsentFormLoadSuccessListener).
package consent;

import consentinfo.ConsentFormView;

public interface FormLoadedListener {
    void onFormLoaded(ConsentFormView consentForm);
}
