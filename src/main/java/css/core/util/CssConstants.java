package css.core.util;

/**
 * The program's shared constants. The screens that implement it read none of them, so it holds none.
 */
public interface CssConstants
{
}
