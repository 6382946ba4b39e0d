/*
 * Runnable with an empty body, posted when sending a not-found query fails.
 */
package app.search;

class EmptyRunnableTwo implements Runnable
{
    final SendQueryRunnable sendQuery;

    EmptyRunnableTwo( SendQueryRunnable sendQuery )
    {
        this.sendQuery = sendQuery;
    }

    @Override
    public void run(){}
}
