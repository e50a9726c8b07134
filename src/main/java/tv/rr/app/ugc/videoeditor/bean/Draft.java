/*
 * Mutable record for a draft, made of an id, an operation id, an image path, a para string, and a
 * template id.
 */
package tv.rr.app.ugc.videoeditor.bean;

public class Draft {


	private  int id;
	private  String operationID;
	private  String imgPath;
	private  String para;
	private  int templateID;

	public  Draft(){

	}


	/**
	 * Sets only the image path and para. The ids stay 0 and operationID stays null until their
	 * setters are called.
	 */
	public  Draft(String imgPath,String para){

		this.imgPath=imgPath;
		this.para=para;

	}
	public int getId(){

		return id;
	}
	public  String getOperationID(){

		return operationID;
	}
	public  String getimgPath(){

		return imgPath;
	}
	public  String getpara(){

		return para;
	}
	public  int  gettemplateId(){

		return  templateID;
	}
	public   void  setId(int id){

		this.id=id;
	}

	public   void  setOperationID(String operationID){

		this.operationID=operationID;
	}

	public   void  setimgPath(String imgPath){

		this.imgPath=imgPath;
	}
	public   void  setpara(String para){

		this.para=para;
	}
	public   void  settemplateId(int templateID){

		this.templateID=templateID;
	}
}
