package com.elvevan.android.push_lite.utils;

/** Stand-in for the push SDK's (push_lite, served by no registry) Ascii85 encoder, which makes the app's provider id. */
public final class Ascii85Utils {

  private Ascii85Utils() {
  }

  /** [data] in Ascii85: each 4 bytes as 5 characters from '!', a group of zeros as 'z', a last short group cut. */
  public static String encode(byte[] data) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < data.length; i += 4) {
      int count = Math.min(4, data.length - i);
      long value = 0;
      for (int j = 0; j < 4; j++) {
        value = (value << 8) | (j < count ? data[i + j] & 0xFF : 0);
      }
      if (value == 0 && count == 4) {
        out.append('z');
        continue;
      }
      char[] group = new char[5];
      for (int j = 4; j >= 0; j--) {
        group[j] = (char) ('!' + value % 85);
        value /= 85;
      }
      out.append(group, 0, count + 1);
    }
    return out.toString();
  }
}
