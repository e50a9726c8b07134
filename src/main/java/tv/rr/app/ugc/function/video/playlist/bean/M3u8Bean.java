/*
 * Mutable data holder with no logic: each setter stores its value as given and each getter returns
 * it unchanged, so any parsing or checking of these values happens in the code that fills or reads
 * the bean.
 */
package tv.rr.app.ugc.function.video.playlist.bean;

import java.util.List;

public class M3u8Bean {

    private String currentQuality;
    /**
     * Kept as strings, so duration and size are neither checked nor converted here; a caller that
     * needs numbers must parse them itself.
     */
    private String duration;
    private String header;
    private String needreferer;
    private String parserStatus;
    private String parserType;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference,
     * so changes either side makes to the list show through this bean.
     */
    private List<String> qualityArr;
    private String size;
    private String source;
    private String url;
    /**
     * The only primitive field: it reads 0 until set, while every other field reads null until its
     * setter runs.
     */
    private long urlId;
    private String webUrl;

    public String getCurrentQuality() {
        return currentQuality;
    }

    public String getDuration() {
        return duration;
    }

    public String getHeader() {
        return header;
    }

    public String getNeedreferer() {
        return needreferer;
    }

    public String getParserStatus() {
        return parserStatus;
    }

    public String getParserType() {
        return parserType;
    }

    public List<String> getQualityArr() {
        return qualityArr;
    }

    public String getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public long getUrlId() {
        return urlId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setCurrentQuality( String currentQuality ) {
        this.currentQuality = currentQuality;
    }

    public void setDuration( String duration ) {
        this.duration = duration;
    }

    public void setHeader( String header ) {
        this.header = header;
    }

    public void setNeedreferer( String needreferer ) {
        this.needreferer = needreferer;
    }

    public void setParserStatus( String parserStatus ) {
        this.parserStatus = parserStatus;
    }

    public void setParserType( String parserType ) {
        this.parserType = parserType;
    }

    public void setQualityArr( List<String> qualityArr ) {
        this.qualityArr = qualityArr;
    }

    public void setSize( String size ) {
        this.size = size;
    }

    public void setSource( String source ) {
        this.source = source;
    }

    public void setUrl( String url ) {
        this.url = url;
    }

    public void setUrlId( long urlId ) {
        this.urlId = urlId;
    }

    public void setWebUrl( String webUrl ) {
        this.webUrl = webUrl;
    }
}
