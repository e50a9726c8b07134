package tv.rr.app.ugc.videoeditor.bean;

/**
 * Mutable record for a template with an id, a name, and an rrtv string. The two-argument
 * constructor leaves the id at 0.
 */
public class Template {


	private  int id;
	private  String name;
	private  String rrtv;

	public  Template(){

	}


	public  Template(String name,String rrtv){

		this.name=name;
		this.rrtv=rrtv;

	}
	public int getId(){

		return id;
	}
	public  String getName(){

		return name;
	}
	public  String getrrtv(){

		return rrtv;
	}

	public   void  setId(int id){

		this.id=id;
	}

	public   void  setName(String name){

		this.name=name;
	}

	public   void  setrrtv(String rrtv){

		this.rrtv=rrtv;
	}

}
