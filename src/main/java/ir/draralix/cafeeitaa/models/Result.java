/*
 * Chat endpoint answer; data is an untyped Object that EitaApi may replace.
 */
package ir.draralix.cafeeitaa.models;

import lombok.*;

@Getter
@AllArgsConstructor
public class Result {
    private String status;
    private int code;
    @Setter
    private Object data;
}
