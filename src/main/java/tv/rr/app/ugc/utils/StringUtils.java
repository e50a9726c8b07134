/*
 * Static helpers that turn values into display strings: byte sizes, counts, durations, Base64
 * images and file contents. They also offer emptiness checks that accept null, along with
 * trimming, highlighting and text counting. Most helpers first pass input through isEmpty, which
 * also treats blank text and the literal word null as empty, and return an empty string rather
 * than null for such input. Resource lookups use the application context held by
 * AppContextProvider.
 */
package tv.rr.app.ugc.utils;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.rr.app.ugc.appcontext.AppContextProvider;

public class StringUtils {

	public static final String UTF_8 = "utf-8";

	public static String bitmapToString(Bitmap bitmap) {
		String iconBase64 = "";
		if (bitmap != null && !bitmap.isRecycled()) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT output
			// contains line breaks, and a null or recycled bitmap yields an empty string.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] appicon = baos.toByteArray();
			iconBase64 = Base64.encodeToString(appicon, Base64.DEFAULT);
		}
		return iconBase64;
	}

	/**
	 * 数字大于等于一定数显示N+
	 */
	public static String checkNumberLimit(int numberCount, int numberLimit, String text) {
		// At or above the limit, the limit itself is shown with the text appended; for example,
		// count 120, limit 99 and text "+" give "99+".
		if (numberCount >= numberLimit) {
			return numberLimit + text;
		} else {
			return String.valueOf(numberCount);
		}
	}

	/**
	 * 判断字符串是否为空
	 *
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Trims before comparing, so "  " and " NULL " both count as empty.
		if (str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim()))
			return true;
		else {
			return false;
		}
	}

	/**
	 * @param @return
	 * @param @param text
	 * @return String
	 * @Title: checkString
	 * @Description: 判断字符串是否为空，为空返回空串
	 */
	public static String checkString(String text) {
		if (isEmpty(text)) {
			return "";
		} else {
			return text;
		}
	}

	public static String checkString(String text, String replace) {
		if (isEmpty(text)) {
			return replace;
		} else {
			return text;
		}
	}

	/**
	 * 批量检查多个str为空或为null
	 *
	 * @param strs
	 * @return true有为空，false都不为空
	 */
	public static boolean isEmpty(String... strs) {
		boolean isEmpty = false;
		// Returns true as soon as any argument is empty; with no arguments the loop never runs and
		// the result is false.
		for (String str : strs) {
			if (StringUtils.isEmpty(str)) {
				isEmpty = true;
				break;
			}
		}
		return isEmpty;
	}


	public static String streamToString(File file) {
		String filecontent = "";
		if (file != null) {
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				// Reads one byte at a time into memory and decodes with the platform default
				// charset. On any read error the exception is printed and the empty string is
				// returned.
				for (int i = is.read(); i != -1; i = is.read()) {
					bo.write(i);
				}

				filecontent = bo.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return filecontent;
	}

	/**
	 * 角标字体突出
	 *
	 * @param textContent
	 * @return
	 */
	public static Spanned getHtmlStyleString(int textContent) {
		StringBuilder s = new StringBuilder();
		// Looks up the string resource by id, appends a trailing space, and wraps it in an empty
		// link with underline and bold before parsing it into styled text.
		s.append("<a href=\"\"><u><b>").append(AppContextProvider.getInstance().getContext().getString(textContent)).append(" </b></u></a>");
		return Html.fromHtml(s.toString());
	}

	/**
	 * bytn转M,G
	 *
	 * @param fileSizeBytes
	 */
	public static String getByteFormat(long fileSizeBytes) {
		if (fileSizeBytes < 0) {
			fileSizeBytes = 0;
		}
		String way[] = {"B", "KB", "MB", "GB"};
		DecimalFormat df = new DecimalFormat("####.00");
		// Each larger unit divides the same byte count further; for example, 1536 bytes prints as
		// "1.50KB", and negative sizes, clamped to 0 above, print as "0B".
		if (fileSizeBytes < 1024) {
			return fileSizeBytes + way[0];
		} else {
			if (fileSizeBytes < 1024 * 1024) {
				return df.format((float) fileSizeBytes / 1024) + way[1];
			} else {
				if (fileSizeBytes < 1024 * 1024 * 1024) {
					return df.format((float) fileSizeBytes / 1024 / 1024) + way[2];
				} else {
					return df.format((float) fileSizeBytes / 1024 / 1024 / 1024) + way[3];
				}
			}
		}
	}

	/**
	 * 格式化文件大小
	 *
	 * @param file
	 *            文件大小
	 * @return 返回带单位的大小
	 */
	public static String formatFileSize(long file) {
		return formatFileSize(file, false);
	}

	private static String formatFileSize(long file, boolean keepFloat) {
		if (file < 1024L) {
			return file + "B";
		} else {
			if (file < 10240L) {
				// Scales by 100 before the integer division so two decimals survive: 1536 * 100 /
				// 1024 = 150, then 150 / 100.0 gives "1.5KB". Larger ranges keep one decimal or
				// none, and gigabytes use two decimals again.
				return String.valueOf(file * 100L / 1024L / 100.0F) + "KB";
			} else {
				if (file < 102400L) {
					return String.valueOf(file * 10L / 1024L / 10.0F) + "KB";
				} else {
					if (file < 1048576L) {
						return String.valueOf(file / 1024L) + "KB";
					} else {
						if (file < 10485760L) {
							if (keepFloat)
								return new DecimalFormat("#.00").format(file * 100L / 1024L / 1024L / 100.0F) + "MB";
							else
								return String.valueOf(file * 100L / 1024L / 1024L / 100.0F) + "MB";
						}
						if (file < 104857600L) {
							if (keepFloat)
								return new DecimalFormat("#.0").format(file * 10L / 1024L / 1024L / 10.0F) + "MB";
							else
								return String.valueOf(file * 10L / 1024L / 1024L / 10.0F) + "MB";
						}
						if (file < 1073741824L) {
							return String.valueOf(file / 1024L / 1024L) + "MB";
						}
						return String.valueOf(file * 100L / 1024L / 1024L / 1024L / 100.0F) + "GB";
					}
				}
			}
		}
	}

	/**
	 * 数字转换为文本，数字＞＝10000，展现为X.X万；数字＞＝100000000，展现为X.X亿
	 *
	 * @param num
	 */
	public static String numberToThousand(int num) {
		String result = "0";
		// Values below 10000 print unchanged, and digits past the first decimal are cut, not
		// rounded. For example, 123456 gives 12 and 3456 / 1000 = 3, so "12.3万"; 150000000 gives
		// 15000 ten-thousands, so "1.5亿".
		if ((num / 10000) == 0) {
			return String.valueOf(num);
		} else if ((num / 10000) > 0 && (num / 10000) < 10000) {
			return num / 10000 + "." + (num % 10000) / 1000 + "万";
		} else if ((num / 10000) >= 10000) {
			return (num / 10000) / 10000 + "." + ((num / 10000) % 10000) / 1000 + "亿";
		}
		return result;
	}

	/**
	 * 获取首字母，仅当首字符为英文字母时返回其大写形式，否则返回空串
	 *
	 * @param i_chinese
	 * @return 大写首字母
	 */
	public static String getFirstLetter(String i_chinese) {
		String returnStr = "";
		if (StringUtils.isEmpty(i_chinese)) {
			return returnStr;
		}
		// Only the first UTF-16 char is tested, and only the ASCII letters A to Z, in either case,
		// produce an uppercase result.
		String str = i_chinese.substring(0, 1);
		String regex = "^[A-Za-z]+$";
		if (Pattern.compile(regex).matcher(str).matches()) {
			returnStr = str.toUpperCase();
		}
		return returnStr;
	}

	public static boolean equals(String... input) {
		boolean result = false;
		String first = null;
		for (String str : input) {
			// Every argument must be non-empty and equal to the first one. A single valid string
			// gives true, and an empty argument list also gives true because nothing is rejected.
			if (isEmpty(str) || first != null && !str.equals(first)) {
				return result;
			}
			first = str;
		}
		result = true;
		return result;
	}

	/**
	 * 搜索结果，搜索关键字变色
	 *
	 * @param text
	 * @param textColor
	 * @param start
	 * @param end
	 */
	public static CharSequence getHighLightText(String text, int textColor, int start, int end) {
		CharSequence result = "";
		if (TextUtils.isEmpty(text)) {
			return result;
		}
		// Start is raised to 0 and end is lowered to the text length before the color span covers
		// that range.
		if (start < 0) {
			start = 0;
		}
		if (end > text.length()) {
			end = text.length();
		}
		SpannableString box = new SpannableString(text);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
		box.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return box;
	}

	/**
	 * 格式转化 展现为00:00格式以及00:00:00
	 *
	 * @param time 毫秒数
	 * @return 00:00
	 */
	public static String generateTime(long time) {
		// Truncates to whole seconds; for example, 3725000 ms is 3725 s, giving "01:02:05". Under
		// an hour the hours are dropped, so 65000 ms gives "01:05".
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * 字符串裁剪，通过标识字符串
	 *
	 * @param string         字符串
	 * @param keyString      唯一标识字符串
	 * @param isLastKeyIndex true按最后一次出现的位置裁剪，false按第一次出现的位置裁剪
	 * @return
	 */
	public static String cutString(String string, String keyString, boolean isLastKeyIndex, boolean includeKeyString) {
		String result = "";
		if (isEmpty(string)) {
			return result;
		}
		if (isEmpty(keyString) || (!string.contains(keyString))) {
			return string;
		}
		int i;
		if (isLastKeyIndex) {
			i = string.lastIndexOf(keyString);
		} else {
			i = string.indexOf(keyString);
		}
		// When includeKeyString is true the text before the key is returned, otherwise the text
		// after it; the key is left out in both cases. For example, "a/b/c" with key "/" and the
		// last index gives "a/b" or "c".
		if (includeKeyString) {
			result = string.substring(0, i);
		} else {
			result = string.substring(i + keyString.length());
		}
		return result;
	}

	/**
	 * 限制字符串长度
	 *
	 * @param string 字符串
	 * @param length 长度
	 * @param suffix 后缀 (eg. "..."、":")
	 * @return
	 */
	public static String limitStringLength(String string, int length, String suffix) {
		String result = "";
		if (StringUtils.isEmpty(string)) {
			result = "";
		} else {
			// Cuts to the first length chars and appends the suffix only when the string is
			// longer; for example, "abcdef", 3 and "..." give "abc...".
			if (string.length() > length) {
				int i = length;
				String substring = string.substring(0, i);
				result = substring + suffix;
			} else {
				result = string;
			}
		}
		return result;
	}

	/**
	 * 	文字数量统计，中文计为1，其他字符每两个计为1（向上取整），换行不计
	 * @param content
	 * @return
	 */
	public static int getTextCount(String content) {
		int count = 0;
		int otherCount = 0;
		// content must not be null. The loop steps by code point, so a surrogate pair counts once,
		// and it skips newlines. Non-Chinese code points count as half and round up, so 1 Chinese
		// match and 3 others give 1 + 2 = 3.
		int len = content.length();
		for (int offset = 0; offset < len; ) {
			int codepoint = content.codePointAt(offset);
			int charCount = Character.charCount(codepoint);
			if (codepoint != '\n') {
				String str = content.substring(offset, offset + charCount);
				if (ChineseUtil.isChinese(str)) {
					count++;
				} else {
					otherCount++;
				}
			}
			offset += charCount;
		}
		return count + (otherCount % 2 == 0 ? otherCount / 2 : otherCount / 2 + 1);
	}

	/**
	 * 去掉回车、换行、制表
	 * @param str
	 * @return
	 */
	public static String replaceBlank(String str) {
		String result = "";
		if (null != str) {
			// Removes form feeds, tabs, carriage returns and newlines but keeps spaces; null input
			// gives an empty string.
			Pattern pattern = Pattern.compile("\\f|\\t|\\r|\\n");
			Matcher matcher = pattern.matcher(str);
			result = matcher.replaceAll("");
		}
		return result;
	}

}
