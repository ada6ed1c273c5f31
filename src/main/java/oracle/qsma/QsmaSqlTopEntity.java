package oracle.qsma;

import java.util.Vector;

/**	Root query expression for all SQL statements.

	This class provides the root parse tree node for all SQL
	statements.  It also provides a Vector for top level
	expressions.  This allows multiple expressions and
	parameters to be bound to the root (for instance during
	processing of multiple SQL statements).

	Class Members:

		This class has no special class members.

 */
public class QsmaSqlTopEntity extends QsmaSqlEntity
{
	/**	Child data for this query expression.
		This vector holds top level expressions for this root
		query expression.
	 */
	private Vector m_expressions;

	/**	Child data for this query expression.
		This vector holds global parameters for this root
		query expression.
	 */
	private Vector m_parameters;

	/**	Constructor.
	 */
	public QsmaSqlTopEntity(
		)
	{
		// Expressions and parameters live in two vectors kept apart from the inherited child list.
		// Parameters persist until purgeChildren, and expressions are rebuilt on each validate.
		super( TOP );

		setName( "Top" );
		setTypeName( getName() );
		m_expressions = new Vector();
		m_parameters = new Vector();
	}

	/**	Clears all children trees.

		This method deletes all children expressions and parameters
		belonging to the top level expression before purging the
		remaining children.
	 */
	public void purgeChildren()
	{
		// The two vectors are emptied here along with the inherited children, so a purge leaves no
		// expressions or parameters behind.
		m_expressions.removeAllElements();
		m_parameters.removeAllElements();
		super.purgeChildren();
	}

	/**	Retrieves the indexed child of this entity.

		This method is used to retrieve any of the child
		expression objects owned by this query expression.

		@param index 		the index into the child vector
		@return				the child expression object; an exception
							is thrown if the index is out of range
	 */
	public QsmaSqlEntity getExpression( int index )
	{
		// An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.
		return (QsmaSqlEntity) m_expressions.elementAt( index );
	}

	/**	Retrieves the indexed child count for this entity.
		@return				the number of expressions in this query expression
	 */
	public int getExpressionCount()
	{
		return m_expressions.size();
	}

	/**	Retrieves the expression list for this entity.
		@return				the expressions vector
	 */
	public Vector getExpressions()
	{
		// The field itself is returned, so changes made by the caller alter this entity's list.
		return m_expressions;
	}

	/**	Retrieves the indexed parameter for this entity.

		This method is used to retrieve any of the parameter
		objects owned by this query expression.

		@param index 		the index into the parameter vector
		@return				the parameter object; an exception
							is thrown if the index is out of range
	 */
	public QsmaSqlEntity getParameter( int index )
	{
		return (QsmaSqlEntity) m_parameters.elementAt( index );
	}

	/**	Retrieves the indexed parameter count for this entity.
		@return				the number of parameters held by this query expression
	 */
	public int getParameterCount()
	{
		return m_parameters.size();
	}

	/**	Retrieves the parameter list for this entity.
		@return				the parameters vector
	 */
	public Vector getParameters()
	{
		// The live vector is returned, as with getExpressions.
		return m_parameters;
	}

	/**	Adds a parameter to this entity.

		This method is used to add any of the parameter
		objects owned by this query expression.

		@param entity		a parameter entity
	 */
	public void addParameter(
		QsmaSqlEntity entity
		)
	{
		// No duplicate check is made; adding the same entity twice lists it twice.
		m_parameters.addElement( entity );
	}

	/**	Validates this entity.

		This method is called by the parser validation class to
		validate this entity.

		@exception Exception			thrown on error
	 */
	void validate(
		) throws Exception
	{
		// clear the top level expression list before it is rebuilt

		m_expressions.removeAllElements();
	
		// validate the tree; expressions are added back during validation

		super.validate();
	}

	/**	Adds a top level expression to this entity.

		@param entry		an expression entity
	 */
	void setExpressionEntry( QsmaSqlEntity entry )
	{
		// Entries keep the order in which validation adds them, which is the order the test
		// callback numbers them.
		m_expressions.addElement( entry );
	}
}
