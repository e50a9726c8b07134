/*
 * Computes a 64-bit CRC using a table driven, right-shifting method. The static block builds 256
 * entries by running eight shift-and-XOR steps with constant p on each byte value. crc starts as
 * all ones, each update folds bytes in, and getValue returns the complement, so repeated update
 * calls over split data give the same result as one call.
 */
package com.aliyun.log.checksum;

/**
 * CRC64计算工具类。
 *
 */

public class Crc64 {

  private static final long[] TABLE;

  private long crc = 0xFFFFFFFFFFFFFFFFl;

  static {
      TABLE = new long[256];
      long p = 0xc96c5795d7870f42l;
      for (int i = 0; i < TABLE.length; i++) {
          long crcItem = (long)i;
          for (int j = 0; j < 8; j++) {
              if ((crcItem & 1l) == 1l) {
                  crcItem = crcItem >>> 1;
                  crcItem = crcItem ^ p;
              } else {
                  crcItem = crcItem >>> 1;
              }
          }
          TABLE[i] = crcItem;
      }
  }

  /**
   * 获取CRC64的值。
   *
   * @return CRC64的值
   */
  public long getValue() {
    return ~crc;
  }

  /**
   * 计算CRC64。
   *
   * @param buffer 用来计算CRC的字节数组
   * @param off 计算的起始位置
   * @param len 计算的字节长度
   */
  public void update(final byte[] buffer, final int off, final int len) {
    int offset = off;
    int end = offset + len;
    while (offset < end) {
      // The low byte of crc XORed with the input byte picks a table entry; & 0xff keeps negative
      // Java bytes in 0..255, so byte -1 gives index 255 ^ (low byte of crc).
      crc = TABLE[(((int)crc) ^ buffer[offset]) & 0xff] ^ (crc >>> 8);
      offset++;
    }
  }

}
