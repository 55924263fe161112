// Stand-in for a Google Mobile Ads SDK internal: a future result.
package app.concurrent;

public interface Task {
}
