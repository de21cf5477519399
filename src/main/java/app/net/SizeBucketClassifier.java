/*
 * Maps a task's byte length to a size bucket from 1 to 5, with thresholds at 1, 5, 50 and 100 MiB;
 * for example, 3 MiB (3,145,728 bytes) returns 2.
 */
package app.net;

import download4.DownloadValidator;

public class SizeBucketClassifier implements DownloadValidator.TaskStartListener {
	@Override
	public int onTaskAdded(int what, String url, String path, long length) {
		if (length < 1024 * 1024) {
			return 1;
		} else if (length < 1024 * 1024 * 5) {
			return 2;
		} else if (length < 1024 * 1024 * 50) {
			return 3;
		} else if (length < 1024 * 1024 * 100) {
			return 4;
		} else {
			return 5;
		}
	}
}
