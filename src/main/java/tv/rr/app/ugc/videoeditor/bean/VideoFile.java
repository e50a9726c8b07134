package tv.rr.app.ugc.videoeditor.bean;

/**
 * Mutable record of a video path with a blackB string, an id, and a draftid. The two-argument
 * constructor leaves both ids at 0. setdraftId writes draftid, not id.
 */
public class VideoFile {

	private  int id;
	private  int draftid;
	private  String vedioPath;
	private  String blackB;

	public VideoFile(){

	}

	public VideoFile(String vedioPath,String blackB){

		this.vedioPath=vedioPath;
		this.blackB=blackB;

	}
	public  int getId(){

		return id;
	}
	public  String getblackB(){

		return blackB;
	}
	public  int getdraftId(){

		return draftid;
	}

	public  String getvedioPath(){

		return vedioPath;
	}
	public  void  setId(int id){

		this.id=id;
	}

	public   void  setblackB(String blackB){

		this.blackB=blackB;
	}
	public   void  setdraftId(int id){

		this.draftid=id;
	}


	public   void  setvedioPath(String vedioPath){

		this.vedioPath=vedioPath;
	}

}
