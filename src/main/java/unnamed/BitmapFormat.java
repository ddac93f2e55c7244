package unnamed;

/**
 * A preference for the decoded pixel format, traded between memory and alpha support.
 */
public enum BitmapFormat {
  /**
   * ARGB_8888 stores 4 channels in 32 bits. This means that the red, green, blue and alpha
   * channels are all represented with 8 bits of storage. This also means that for an image
   * without an alpha channel, an equivalent amount of storage is wasted (one quarter of the
   * memory is unused).
   */
  PREFER_ARGB_8888,
  /**
   * RGB_565 stores 3 channels without dedicated storage for alpha. This means that each
   * pixel takes half the amount of space in memory compared to ARGB_8888. This format can
   * be used for images that do not require an alpha channel.
   */
  PREFER_RGB_565;

  /**
   * ARGB_8888 is the default because it keeps alpha; choose RGB_565 only when transparency is not
   * needed.
   */
  public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
