// Stand-in for the User Messaging Platform's consent information as R8 inlined it into SettingsActivity: a() the privacy-options status (REQUIRED only after ConsentInfo.setRequired), c() whether an update was requested, d()/b() the retry flag g under lock e, h the request parameters, b the requester, c the form manager.
package o4;

import android.content.Context;

import consentinfo.ConsentInfo;
import u4.d_2;
import u4.e_2;

public final class v0_2 extends ConsentInfo {
    public final m_2 c = new m_2();
    public final Object e = new Object();
    public boolean g;
    public final e_2 h = new e_2();
    public final v1.l_2 b = new v1.l_2();

    public v0_2(Context context) {
        super(context);
    }

    public d_2 a() {
        return isRequired() ? d_2.REQUIRED : d_2.NOT_REQUIRED;
    }

    public void b(boolean retryInProgress) {
        synchronized (e) {
            g = retryInProgress;
        }
    }

    public boolean c() {
        return isInfoUpdated();
    }

    public boolean d() {
        synchronized (e) {
            return g;
        }
    }

    @Override
    protected void update() {
        super.update();
        j_2 form = isRequired() ? new j_2() : null;
        c.c.set(form);
        c.d.set(form);
    }
}
