package app.usecase

/**
 * What the enrolment screens ask of the work-profile password: whether it meets the policy and is
 * the profile's own (WorkProfilePasswordUseCase.isMatches). modules/EnrollModule.kt says where the
 * answer comes from.
 */
fun interface WorkProfilePassword {
    suspend fun isMatches(): Boolean
}
