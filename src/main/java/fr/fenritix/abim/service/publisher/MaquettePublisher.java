/*
 * Sends maquette information as a notification to the HTTP endpoint configured in
 * post.publish.api.url. publishAsync only hands off to publish, so both share the same sending and
 * error handling. publish wraps the DTO with a random long and the current date, then POSTs it and
 * ignores any response body. A 4xx response is logged and rethrown as
 * PublishClientMaquetteException; other failures reach the caller unchanged.
 */
package fr.fenritix.abim.service.publisher;

import fr.fenritix.abim.MaquetteNumeriqueInfoDto;
import fr.fenritix.abim.exception.PublishClientMaquetteException;
import fr.fenritix.abim.publish.MaquetteNotificationDto;

import java.util.Date;
import java.util.Random;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Component
@Slf4j
public class MaquettePublisher {

    private RestTemplate restTemplate;

    private String postPublishApiUrl;

    public MaquettePublisher(RestTemplateBuilder restTemplateBuilder,
                             @Value("${post.publish.api.url}") String postPublishApiUrl) {
        this.restTemplate = restTemplateBuilder.build();
        this.postPublishApiUrl = postPublishApiUrl;
    }

    /**
     * When Spring async execution is enabled and the call goes through the bean proxy, publish
     * runs on another thread, so its exceptions do not reach this caller.
     */
    @Async
    public void publishAsync(MaquetteNumeriqueInfoDto maquetteNumeriqueInfoDto) {
        publish(maquetteNumeriqueInfoDto);
    }

    public void publish(MaquetteNumeriqueInfoDto maquetteNumeriqueInfoDto) {
        log.debug("Publish {}", maquetteNumeriqueInfoDto);
        try {
            // The identifier comes from a fresh Random, so it can be negative and is not checked
            // for uniqueness; the date is the moment of sending.
            MaquetteNotificationDto maquetteNotificationDto = new MaquetteNotificationDto(
                    new Random().nextLong(), new Date(), maquetteNumeriqueInfoDto);
            this.restTemplate.postForEntity(postPublishApiUrl, new HttpEntity<>(maquetteNotificationDto), Void.class);
        } catch (HttpClientErrorException e) {
            log.error(e.getMessage(), e);
            throw new PublishClientMaquetteException(e.getMessage(), e);
        }
    }

}
