/*
 * Turns exceptions thrown by controllers into HTTP responses. Not-found exceptions become an empty
 * 404. Recoverable exceptions become a 500 whose body is either a localized message, when the
 * exception carries a message key, or the exception object itself. The message source is injected
 * once and read on each translatable failure.
 */
package fr.fenritix.abim;

import fr.fenritix.abim.exception.RecoverableException;
import fr.fenritix.abim.exception.TranslatableException;
import fr.fenritix.abim.exception.notfound.NotFoundException;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class RestResponseEntityExceptionHandler extends ResponseEntityExceptionHandler {
    private MessageSource messageSource;

    public RestResponseEntityExceptionHandler(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    /**
     * Any NotFoundException subtype ends here; the exception details are dropped and the response
     * has no body.
     */
    @ExceptionHandler(value = {NotFoundException.class})
    public ResponseEntity<Object> handleNotFoundException(Exception ex, WebRequest request) {
        return ResponseEntity.notFound().build();
    }

    @ExceptionHandler(value = {RecoverableException.class})
    public ResponseEntity<Object> handleRecoverableException(RecoverableException ex, WebRequest request) {

        // The key and parameters are resolved for the locale of the current request; a key missing
        // from the message source makes getMessage throw instead of falling back.
        if (ex instanceof TranslatableException) {
            TranslatableException exTranslatable = (TranslatableException) ex;

            String reason = messageSource.getMessage(exTranslatable.getKey(),
                    exTranslatable.getParameters(),
                    LocaleContextHolder.getLocale());

            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(reason);
        }

        // Recoverable exceptions without a message key are returned as the response body as they
        // are.
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(ex);
    }
}
