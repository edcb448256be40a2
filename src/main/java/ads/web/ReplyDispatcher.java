/*
 * Forwards each incoming controller message to a dispatcher as an ErrorMessageTask, with the task
 * code chosen by the type set at construction. handle does no other work.
 */
package ads.web;

import dispatch.Dispatcher;

public final class ReplyDispatcher implements MessageHandler
{
    public final Dispatcher dispatcher;
    public final int type;

    public ReplyDispatcher(Dispatcher dispatcher, int type)
    {
        this.type = type;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handle(ControllerMessage message)
    {
        // Types 0 to 7 map to codes 19 to 26, that is, type plus 19, so type 3 posts code 22. Any
        // other type, negative ones included, posts 27. The handler itself and the message travel
        // with the task.
        switch (this.type)
        {
            case 0:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(19, this, message));
                break;
            case 1:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(20, this, message));
                break;
            case 2:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(21, this, message));
                break;
            case 3:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(22, this, message));
                break;
            case 4:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(23, this, message));
                break;
            case 5:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(24, this, message));
                break;
            case 6:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(25, this, message));
                break;
            case 7:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(26, this, message));
                break;
            default:
                Dispatcher.post(this.dispatcher, new ErrorMessageTask(27, this, message));
                break;
        }

    }
}
