// Stand-in for a User Messaging Platform internal: the form-assets holder RunnableDispatcher case 28 reads (s application, y form, z stored infos).
package android.support.v4.media;

public class b_2 {
    public Object s;
    public Object y;
    public Object z;
}
