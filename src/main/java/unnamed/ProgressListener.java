package unnamed;

interface ProgressListener {
    /**
     * The purchase's report: the SMS still to send, and a message when it did not complete.
     */
    void onProgress(int credits, String message);
}
