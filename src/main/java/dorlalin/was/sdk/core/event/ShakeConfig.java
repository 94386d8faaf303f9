package dorlalin.was.sdk.core.event;

public class ShakeConfig {

    public static final int DEA_ANGLE=35;//重力感应角度
    public static final int DEA_DURATION=300;//每次甩的时间间隔 毫秒

    /**
     * Each instance starts at the defaults and may be changed separately.
     */
    public int seniorShakeAngle = DEA_ANGLE;//重力感应角度
    public int seniorShakeDuration = DEA_DURATION;//每次甩的时间间隔 毫秒

}
