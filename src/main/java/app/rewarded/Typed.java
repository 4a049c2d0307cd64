package app.rewarded;

/**
 * Exposes both a numeric id and a string name for an object's type.
 */
public interface  Typed {
    /**
     * Returns type identifier of given object.
     */
    int getTypeId();


    /**
     * Returns the type of given object.
     */
    String getType();
}
