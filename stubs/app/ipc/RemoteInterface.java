// Stand-in for a Google Play services internal: the binder interface ServiceProxy and ServiceStub implement.
package app.ipc;

public interface RemoteInterface {
}
