package cn.ralvitor.ecalendar.tools.ugc;

import java.util.ArrayList;

/**
 * 压缩选来的图片: FileProcessTask 的工作, 用选图页给的方向和动作(消息 10 插入, 11 和 12 开关加载框)。
 */
class ImageProcessTask extends FileProcessTask {

    ImageProcessTask(NoteAddFragment owner, ArrayList<String> paths, ArrayList<Integer> orientations, int action) {
        super(owner, paths);
        owner.initialOrientations = orientations;
        owner.actionType = action;
    }
}
