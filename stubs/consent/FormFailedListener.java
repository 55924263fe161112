// Stand-in for the User Messaging Platform's consent-form load failure listener (OnConsentFormLoadFailureListener).
package consent;

import consenterror.ConsentError;

public interface FormFailedListener {
    void onFormFailed(ConsentError formError);
}
