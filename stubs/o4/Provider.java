// Stand-in for the User Messaging Platform's provider of one component; h() gives it.
package o4;

public final class Provider {
    private final Object value;

    Provider(Object value) {
        this.value = value;
    }

    public Object h() {
        return value;
    }
}
