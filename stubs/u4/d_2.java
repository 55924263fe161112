// Stand-in for the User Messaging Platform's privacy-options requirement status (PrivacyOptionsRequirementStatus).
package u4;

public enum d_2 {
    NOT_REQUIRED,
    REQUIRED
}
