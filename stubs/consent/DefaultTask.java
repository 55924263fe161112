// Stand-in for the User Messaging Platform's consent-info-update success listener (OnConsentInfoUpdateSuccessListener).
package consent;

public interface DefaultTask {
    void onInfoUpdated();
}
