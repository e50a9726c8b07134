/* Empty stand-in for the native library liblive-openh264.so that PKApplication loads; the app calls none of its symbols. */
