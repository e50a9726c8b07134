/* Empty stand-in for the native library libQuCore-ThirdParty.so that PKApplication loads; the app calls none of its symbols. */
