package unnamed;

public class ModeFlags {
    public static int MODE_1 = 1;
    public static int MODE_2 = 2;
}
