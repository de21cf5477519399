/*
 * Runs static download checks. When a condition is met, a check posts a message snapshot into the
 * shared MessageSnapshotFlow and returns true; otherwise it returns false so the caller can carry
 * on. The three checks cover a temp-path conflict reported by a thread pool monitor, an existing
 * file at the target path, and a model the monitor reports as downloading. The class also keeps a
 * static application Context and declares callback interfaces for stream, connection, task and
 * conflict handling.
 */
package download4;

import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.IThreadPoolMonitor;

import app.net.HttpConnection;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.File;
import java.io.IOException;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;

public class DownloadValidator {

    /**
     * Shared by every caller; null until setAppContext runs.
     */
    private static Context appContext;

    public static boolean notifyPathConflict(int id, long progressBytes, String path, String conflictPath,
                                             IThreadPoolMonitor threadPoolMonitor) {
        // Both paths must be non-null before the monitor is queried; otherwise no conflict is
        // reported.
        if (conflictPath != null && path != null) {
            int conflictId = threadPoolMonitor.findRunningTaskIdBySameTempPath(path, id);
            // A zero result from the monitor counts as no conflict.
            if (conflictId != 0) {
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(id, progressBytes, new PathConflictException(conflictId, path, conflictPath)));
                return true;
            }
        }
        return false;
    }

    public static boolean notifyFileExists(int id, String path, boolean skipCheck, boolean notifyDirectly) {
        // A true skipCheck bypasses the file lookup entirely and returns false.
        if (skipCheck) {
            return false;
        }
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                // The existing File object goes into the message, with notifyDirectly passed
                // through unchanged.
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchCanReusedOldFile(id, file, notifyDirectly));
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches completion with the model's byte counts, but only when the monitor accepts the
     * model.
     */
    public static boolean notifyCompleted(int id, FileDownloadModel model, IThreadPoolMonitor threadPoolMonitor, boolean notifyDirectly) {
        if (!threadPoolMonitor.isDownloading(model)) {
            return false;
        }
        // The snapshot is built by catchWarn from the model's current and total byte counts.
        MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(id, model.getSoFar(), model.getTotal(), notifyDirectly));
        return true;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public interface StreamPreparer {
        boolean isSupported();

        FileDownloadOutputStream openStream(File file) throws IOException;
    }

    public interface TaskStartListener {
        int onTaskAdded(int id, String source, String path, long size);
    }

    public interface ConnectionCreator {
        HttpConnection createConnection(String url) throws IOException;
    }

    public interface ConflictChecker {
        int checkConflictWithId(int id, String source, String path, boolean flag);

        int checkConflictWithPath(String source, String path, boolean flag);
    }
}
