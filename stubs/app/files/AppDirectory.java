// Stand-in for a crash-log store internal: the file store that hands out session files.
package app.files;

import java.io.File;

public class AppDirectory {
    public File getSessionFile(String sessionId, String name) {
        return null;
    }
}
