/*
 * Stacks the lockout form above a weekly view in a vertical split pane and links them: a click on
 * the week view requests the details of the clicked lockout, and the reply is routed through this
 * pane to the lockout form.
 */
package pelnoTix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSplitPane;

public class NodeUsagePanel
    extends JSplitPane
    implements TransactionProcessor
{

    protected NodeUsageLockoutPanel lockoutPanel;
    protected NodeUsageWeekView weeklyView;

    public NodeUsagePanel()
    {
        super (
            JSplitPane.VERTICAL_SPLIT,
            new NodeUsageLockoutPanel(),
            new NodeUsageWeekView()
            );
        this .setOneTouchExpandable ( true );

        // In a vertical split the left component is the top one and the right is the bottom, so
        // these casts recover the two panels passed to the constructor.
        lockoutPanel = (NodeUsageLockoutPanel)( this.getLeftComponent() );
        weeklyView   = (NodeUsageWeekView)    ( this.getRightComponent() );

        weeklyView.addMouseListener (
            new MouseAdapter ()
            {
                @Override
                public void mouseClicked ( MouseEvent e )
                {
                    String key = weeklyView.getKeyAt ( e.getPoint () );

                    // A click with no key hands a locally built response straight to the lockout
                    // panel instead of sending a request.
                    if ( key == null || "".equals ( key ) ) {
                        lockoutPanel.processTransaction (
                            new Transaction.GetNodeUsageInformationResponse()
                            );
                        return;
                    }

                    // The request is queued with this pane as processor, so its reply comes back
                    // through the overloads below.
                    new Transaction.GetNodeUsageInformationRequest (
                        key
                        ) .queueOut ( NodeUsagePanel.this );
                }
            }
            );

    }

    public void processTransaction ( Transaction t )
    {
        Relay.processTransaction ( this, t );
    }

    public void processTransaction ( Transaction.GetNodeUsageInformationResponse t )
    {
        lockoutPanel .processTransaction ( t );
    }

}
