package oracle.qsma;

/**
 * Marker interface shared by QsmaSql and the tree entities.
 */
public interface QsmaSqlEntityFlags
{
}
