package xywg.garbage.user.net.bean;

/**
 * An entry of the score ranking; nothing reads its members yet.
 */
public class ScoreRankBean {
}
