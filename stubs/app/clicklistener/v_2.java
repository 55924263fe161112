// Stand-in for the User Messaging Platform's retry success listener: clears the retry flag of its consent information.
package app.clicklistener;

import consent.DefaultTask;
import o4.v0_2;

public final class v_2 implements DefaultTask {
    public final v0_2 consentInfo;

    public v_2(int id, v0_2 consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public void onInfoUpdated() {
        consentInfo.b(false);
    }
}
