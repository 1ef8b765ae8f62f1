/*
 * Page side of the app's bridge. BridgeWebViewClient puts it into every page that finishes
 * loading; a page may also ship it itself.
 *   SJBridge.registerHandler(name, function (data, answer) { ... answer(text); });
 *   SJBridge.callHandler(name, data, function (answerText) { ... });   // data, callback optional
 * Page code that runs early waits for it:
 *   document.addEventListener('sjbridgeready', start);
 * Messages for the app wait in a queue; a hidden frame's navigation to sjbridge://queue tells
 * the app, which takes them with SJBridge._drain() and sends its own with SJBridge._receive().
 */
(function () {
    if (window.SJBridge) {
        return;
    }
    var queue = [];
    var handlers = {};
    var answers = {};
    var lastCallId = 0;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function post(message, data) {
        if (data !== undefined && data !== null) {
            message.data = typeof data === 'string' ? data : JSON.stringify(data);
        }
        queue.push(message);
        frame.src = 'sjbridge://queue';
    }

    window.SJBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, onAnswer) {
            var message = {handler: name};
            if (onAnswer) {
                message.callId = 'page_' + (++lastCallId);
                answers[message.callId] = onAnswer;
            }
            post(message, data);
        },
        _drain: function () {
            var messages = queue;
            queue = [];
            return messages;
        },
        _receive: function (message) {
            if (message.answerTo) {
                var onAnswer = answers[message.answerTo];
                delete answers[message.answerTo];
                if (onAnswer) {
                    onAnswer(message.data);
                }
                return;
            }
            var handler = handlers[message.handler];
            if (handler) {
                handler(message.data, function (data) {
                    if (message.callId) {
                        post({answerTo: message.callId}, data);
                    }
                });
            }
        }
    };
    var ready = document.createEvent('Event');
    ready.initEvent('sjbridgeready', false, false);
    document.dispatchEvent(ready);
})();
