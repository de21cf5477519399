package network;

import androidx.annotation.NonNull;

import java.io.IOException;

import kr.b0_2;
import kr.d0_2;

public
interface RequestExecutor {

    /**
     * Failures surface as IOException; a returned response is declared non-null.
     */
    @NonNull
    d0_2 execute(@NonNull b0_2 request) throws IOException;

}
