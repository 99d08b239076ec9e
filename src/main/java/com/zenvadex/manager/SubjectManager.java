/*
 * Fetches the topic list from one fixed URL and returns it as a single Subject, parsed by a
 * SubjectHandler through the inherited getWebObj.
 */
package com.zenvadex.manager;

import com.zenvadex.entity.Subject;
import com.zenvadex.manager.handler.xml.SubjectHandler;

public class SubjectManager extends BaseManager {

    private static SubjectManager manager = null;

    /**
     * Synchronized lazy creation yields one shared instance.
     */
    public static synchronized SubjectManager getInstance() {
        if (manager == null) {
            manager = new SubjectManager();
        }
        return manager;
    }
    
    /**
     * 从web获取专题列表
     * 
     * @return 专题
     */
    public Subject getSubjectByWeb() {
        String url = "http://mobile.app.example:81/hwb_paper_ipad/paper.php?act=topic_url&type=list&iswp=0";
        Subject subject = (Subject) this.getWebObj(url, false, new SubjectHandler());
        return subject;
    }

}
