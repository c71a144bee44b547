package db;

/**
 * A program that is executed for its effect.
 */
public interface Statement extends Program {

    /**
     * @return the row id of the inserted row, or -1 if nothing was inserted
     */
    long executeInsert();

    /**
     * @return the number of rows changed
     */
    int executeUpdateDelete();
}
