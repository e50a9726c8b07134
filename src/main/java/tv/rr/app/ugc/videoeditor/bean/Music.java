package tv.rr.app.ugc.videoeditor.bean;

/**
 * Mutable record for a music track: id, singer, name, duration, asset path, URL, and type, plus UI
 * flags for checked and playing. The duration is kept both as a long and as a separate string, and
 * nothing here derives one from the other. Setting songDuration leaves songDurationString
 * unchanged, so callers must keep the two in sync. The checked and playing flags are independent
 * of each other.
 */
public class Music {

	private  String id;
	private  boolean checked;
	private  String singerName;
	private  String name;
	private  long songDuration;
	private  String songDurationString;
	private  String songAssetsPath;
	private  String songUrl;
	private  String type;


	/**
	 * 是否播放
	 */
	public  boolean playing;

	public  String getSingerName() {
		return singerName;
	}

	public  void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public  long getSongDuration() {
		return songDuration;
	}

	public  void setSongDuration(long songDuration) {
		this.songDuration = songDuration;
	}

	public  String getSongDurationString() {
		return songDurationString;
	}

	public  void setSongDurationString(String songDurationString) {
		this.songDurationString = songDurationString;
	}

	public  String getSongAssetsPath() {
		return songAssetsPath;
	}

	public  void setSongAssetsPath(String songAssetsPath) {
		this.songAssetsPath = songAssetsPath;
	}

	public  String getSongUrl() {
		return songUrl;
	}

	public  void setSongUrl(String songUrl) {
		this.songUrl = songUrl;
	}

	public  String getType() {
		return type;
	}

	public  void setType(String type) {
		this.type = type;
	}

	public  String getId() {
		return id;
	}

	public  void setId(String id) {
		this.id = id;
	}

	public  String getName() {
		return name;
	}

	public  void setName(String name) {
		this.name = name;
	}

	public  void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public  boolean isPlaying() {
		return playing;
	}

	public  boolean isChecked() {
		return checked;
	}

	public  void setChecked(boolean checked) {
		this.checked = checked;
	}


}
