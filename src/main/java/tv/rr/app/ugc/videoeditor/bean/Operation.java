package tv.rr.app.ugc.videoeditor.bean;

/**
 * Mutable record of one edit. It pairs a video path, its volume, and start and stop times with a
 * background-music path, its volume, start and stop times, and a filter type. Getters and setters
 * copy the values with no checks, so volumes may be any float and a stop time may come before its
 * start time. Until they are set, times and volumes are 0 and paths are null. Video and music
 * times are kept apart, so a music range can differ from the video range it is paired with.
 */
public class Operation {

	private  int id;
	private  String mOperationPathVedio;
	private  float originalVolume ;//视频声音
	private  long vedioStartTime;//视频开始时间
	private  long vedioStopTime;//结束时间


	private  String mOperationPathMusic;
	private  float backVolume ;//背景声音
	/**
	 * An int code whose values are set by callers and are not checked here.
	 */
	private int fiterType;
	private  long musicStartTime;//音乐开始时间
	private  long musicStopTime;//音乐结束时间



	public   int getId(){

		return id;
	}

	public   String getmOperationPathVedio(){

		return mOperationPathVedio;
	}
	public   float getOriginalVolume(){

		return originalVolume;
	}
	public   long getVedioStartTime(){
		return vedioStartTime;
	}
	public   long getVedioStopTime(){
		return vedioStopTime;
	}
	public   int getFiterType(){
		return fiterType;
	}

	public   String getmOperationPathMusic(){
		return mOperationPathMusic;
	}

	public   float getBackVolume(){
		return backVolume;
	}

	public   long getMusicStartTime(){
		return musicStartTime;
	}
	public   long getMusicStopTime(){
		return musicStopTime;
	}




	public   void setId(int id){

		this.id=id;
	}

	public   void setmOperationPathVedio(String mOperationPathVedio){


		this.mOperationPathVedio=mOperationPathVedio;
	}
	public   void setOriginalVolume(float originalVolume){

		this.originalVolume=originalVolume;
	}
	public   void setVedioStartTime(long vedioStartTime){

		this.vedioStartTime=vedioStartTime;
	}
	public   void setVedioStopTime(long vedioStopTime){

		this.vedioStopTime=vedioStopTime;
	}
	public   void setFiterType(int fiterType){

		this.fiterType=fiterType;
	}
	public   void setmOperationPathMusic(String mOperationPathMusic){

		this.mOperationPathMusic=mOperationPathMusic;
	}
	public   void   setBackVolume(float backVolume){

		this.backVolume=backVolume;
	}
	public   void setMusicStartTime(long musicStartTime){

		this.musicStartTime=musicStartTime;
	}
	public   void setMusicStopTime(long musicStopTime){

		this.musicStopTime=musicStopTime;

	}



}
