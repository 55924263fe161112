// Stand-in for the User Messaging Platform's store of consent infos; a() gives none.
package o4;

public final class e_2 {

    public Object a() {
        return null;
    }
}
