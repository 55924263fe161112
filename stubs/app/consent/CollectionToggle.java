// Stand-in for a Google measurement SDK internal: the data-collection default toggle DeferredTask applies.
package app.consent;

public class CollectionToggle {
    public ConsentState state;

    public void commit() {
    }
}
