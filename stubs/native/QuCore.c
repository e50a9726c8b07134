/* Empty stand-in for the native library libQuCore.so that PKApplication loads; the app calls none of its symbols. */
