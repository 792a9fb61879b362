package content.util;

public interface ProgressCallBack {
	/** Percent of the file written, 0 to 100. */
	void updateProgress(float progress);

	/** Bytes read so far. */
	void updateSpeed(float readCount);

	/** Called once at the end: state 1 when the whole file is written, 0 on failure. */
	void downFinished(int state);
}
