// Stand-in for a Google measurement SDK internal: the input ResultCallable wraps.
package app.measurement;

public class MeasurementInput {
    public Object value;
}
